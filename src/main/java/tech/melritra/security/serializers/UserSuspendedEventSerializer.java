/*
 * Serializes a UserSuspendedEvent as a JSON object with the shared event fields plus duration,
 * matching the keys UserSuspendedEventDeserializer reads.
 */
package tech.melritra.security.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserSuspendedEvent;

public class UserSuspendedEventSerializer extends JsonSerializer<UserSuspendedEvent> {
    @Override
    public void serialize(UserSuspendedEvent event, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeStringField("nickname", event.getNickname());
        jsonGenerator.writeStringField("email", event.getEmail());
        // The date text must carry its offset because the deserializer parses it into an
        // OffsetDateTime.
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        jsonGenerator.writeStringField("description", event.getDescription());
        // duration goes out as a JSON number, for example 30; the deserializer takes its text "30"
        // and parses it with Integer.parseInt.
        jsonGenerator.writeNumberField("duration", event.getDuration());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        jsonGenerator.writeEndObject();
    }
}
