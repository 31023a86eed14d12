/*
 * Checks that each security event class survives a JSON write-then-read through its own Jackson
 * serializer and deserializer, and pins how those readers handle odd input. Each test instance
 * builds two mappers: mapper registers one pair for each of the four event classes, while
 * recoveredMapper binds UserDisabledEvent to the recovered pair, which needs its own mapper
 * because both pairs are keyed on the same class. roundTrip writes an event to a string with the
 * given mapper and reads it back as the event's runtime class. Equality relies on the equals that
 * Lombok's @Value generates. A last test fixes the enum constant names.
 */
package tech.melritra.security;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import org.junit.jupiter.api.Test;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

import tech.melritra.security.deserializers.UserActivatedEventDeserializer;
import tech.melritra.security.deserializers.UserCreatedEventDeserializer;
import tech.melritra.security.deserializers.UserDisabledEventDeserializer;
import tech.melritra.security.deserializers.UserRecoveredEventDeserializer;
import tech.melritra.security.deserializers.UserSuspendedEventDeserializer;
import tech.melritra.security.enums.EventType;
import tech.melritra.security.enums.UserStatus;
import tech.melritra.security.events.UserActivatedEvent;
import tech.melritra.security.events.UserCreatedEvent;
import tech.melritra.security.events.UserDisabledEvent;
import tech.melritra.security.events.UserSuspendedEvent;
import tech.melritra.security.serializers.UserActivatedEventSerializer;
import tech.melritra.security.serializers.UserCreatedEventSerializer;
import tech.melritra.security.serializers.UserDisabledEventSerializer;
import tech.melritra.security.serializers.UserRecoveredEventSerializer;
import tech.melritra.security.serializers.UserSuspendedEventSerializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SecurityEventCodecsTest {
    /**
     * Uses a non-UTC offset and milliseconds so the round trips show that both survive.
     * OffsetDateTime.equals compares the offset as well as the instant, so a reader that
     * normalised to UTC would fail these tests.
     */
    private static final OffsetDateTime DATE = OffsetDateTime.parse("2026-03-14T09:26:53.589+02:00");

    private final ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule()
            .addSerializer(UserCreatedEvent.class, new UserCreatedEventSerializer())
            .addDeserializer(UserCreatedEvent.class, new UserCreatedEventDeserializer())
            .addSerializer(UserActivatedEvent.class, new UserActivatedEventSerializer())
            .addDeserializer(UserActivatedEvent.class, new UserActivatedEventDeserializer())
            .addSerializer(UserDisabledEvent.class, new UserDisabledEventSerializer())
            .addDeserializer(UserDisabledEvent.class, new UserDisabledEventDeserializer())
            .addSerializer(UserSuspendedEvent.class, new UserSuspendedEventSerializer())
            .addDeserializer(UserSuspendedEvent.class, new UserSuspendedEventDeserializer()));

    private final ObjectMapper recoveredMapper = new ObjectMapper().registerModule(new SimpleModule()
            .addSerializer(UserDisabledEvent.class, new UserRecoveredEventSerializer())
            .addDeserializer(UserDisabledEvent.class, new UserRecoveredEventDeserializer()));

    private <T> T roundTrip(ObjectMapper objectMapper, T event) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) event.getClass();
        return objectMapper.readValue(objectMapper.writeValueAsString(event), type);
    }

    @Test
    void createdEventRoundTrips() throws Exception {
        UserCreatedEvent event = UserCreatedEvent.builder().id(1L).nickname("ana").email("ana@example.org")
                .eventDate(DATE).admin(true).subscriberId(10L).build();
        assertEquals(event, roundTrip(mapper, event));
    }

    @Test
    void activatedEventRoundTrips() throws Exception {
        UserActivatedEvent event = UserActivatedEvent.builder().id(2L).nickname("bo").email("bo@example.org")
                .eventDate(DATE).description("mail confirmed").subscriberId(20L).build();
        assertEquals(event, roundTrip(mapper, event));
    }

    @Test
    void disabledEventRoundTrips() throws Exception {
        UserDisabledEvent event = UserDisabledEvent.builder().id(3L).nickname("cy").email("cy@example.org")
                .eventDate(DATE).description("closed by owner").subscriberId(30L).build();
        assertEquals(event, roundTrip(mapper, event));
    }

    /**
     * A recovered account is carried in UserDisabledEvent, so this goes through recoveredMapper,
     * not mapper, to exercise the recovered serializer and deserializer.
     */
    @Test
    void recoveredAccountRoundTripsThroughRecoveredPair() throws Exception {
        UserDisabledEvent event = UserDisabledEvent.builder().id(4L).nickname("di").email("di@example.org")
                .eventDate(DATE).description("recovered by mail").subscriberId(40L).build();
        assertEquals(event, roundTrip(recoveredMapper, event));
    }

    @Test
    void suspendedEventRoundTrips() throws Exception {
        UserSuspendedEvent event = UserSuspendedEvent.builder().id(5L).nickname("ed").email("ed@example.org")
                .eventDate(DATE).duration(7).description("too many failed logins").subscriberId(50L).build();
        assertEquals(event, roundTrip(mapper, event));
    }

    @Test
    void readersFollowTheirCommentedRules() throws Exception {
        // Keys are in reverse order compared with the other samples, so a pass shows the reader
        // finds fields by name rather than by position.
        String activated = "{\"subscriberId\":9,\"description\":\"d\",\"eventDate\":\"2026-03-14T09:26:53Z\","
                + "\"email\":\"e\",\"nickname\":\"n\",\"id\":1}";
        assertEquals(1L, mapper.readValue(activated, UserActivatedEvent.class).getId());
        // Renaming the id key leaves id absent, and the reader then fails with
        // NullPointerException rather than leaving id null.
        assertThrows(NullPointerException.class,
                () -> mapper.readValue(activated.replace("\"id\":1", "\"other\":1"), UserActivatedEvent.class));
        // Removing the trailing Z leaves a timestamp with no offset, which is rejected with
        // DateTimeParseException, so an offset or Z is required.
        assertThrows(DateTimeParseException.class,
                () -> mapper.readValue(activated.replace("Z\"", "\""), UserActivatedEvent.class));
        // A non-numeric id string such as "abc" yields 0 instead of an error, so a bad id cannot
        // be told apart from a real id of 0.
        assertEquals(0L, mapper.readValue(activated.replace("\"id\":1", "\"id\":\"abc\""), UserActivatedEvent.class).getId());

        String created = "{\"id\":1,\"nickname\":\"n\",\"email\":\"e\",\"eventDate\":\"2026-03-14T09:26:53Z\","
                + "\"admin\":\"%s\",\"subscriberId\":9}";
        // The admin flag is read from a string: "TRUE" gives true, so case is ignored, while "yes"
        // gives false, so any value other than a form of true means false.
        assertTrue(mapper.readValue(String.format(created, "TRUE"), UserCreatedEvent.class).isAdmin());
        assertFalse(mapper.readValue(String.format(created, "yes"), UserCreatedEvent.class).isAdmin());

        String suspended = "{\"id\":1,\"nickname\":\"n\",\"email\":\"e\",\"eventDate\":\"2026-03-14T09:26:53Z\","
                + "\"description\":\"d\",\"duration\":%s,\"subscriberId\":9}";
        // A quoted "5" is accepted as duration 5, but an unquoted 5.0 throws
        // NumberFormatException, so only whole-number text is accepted.
        assertEquals(5, mapper.readValue(String.format(suspended, "\"5\""), UserSuspendedEvent.class).getDuration());
        assertThrows(NumberFormatException.class,
                () -> mapper.readValue(String.format(suspended, "5.0"), UserSuspendedEvent.class));
    }

    @Test
    void enumNamesStayAsWritten() {
        // Names are compared in declaration order, so renaming, adding or reordering constants
        // fails this test. The spellings are checked exactly as they are written.
        assertEquals(List.of("CREATION", "MODIFICATION", "SUSPENSION", "ACTIVATION", "DESACTIVATION",
                "SUCCES_LOGIN", "ECHEC_LOGIN", "RECUPERATION_COMPTE"),
                Arrays.stream(EventType.values()).map(Enum::name).toList());
        assertEquals(List.of("NON_ACTIVE", "ACTIVE", "DESACTIVE", "SUSPENDU"),
                Arrays.stream(UserStatus.values()).map(Enum::name).toList());
    }
}
