/*
 * Turns a JSON object into a UserActivatedEvent by reading it whole as a tree and pulling six
 * fields by name, so field order in the input does not matter; the names match what
 * UserActivatedEventSerializer writes.
 */
package tech.melritra.security.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserActivatedEvent;

public class UserActivatedEventDeserializer extends JsonDeserializer<UserActivatedEvent> {
    @Override
    public UserActivatedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // Each field below is looked up with get, which returns null for an absent key, so a
        // missing field ends in a NullPointerException rather than a default value.
        JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
        Long id = jsonNode.get("id").asLong();
        String nickname = jsonNode.get("nickname").asText();
        String email = jsonNode.get("email").asText();
        OffsetDateTime eventDate = OffsetDateTime.parse(jsonNode.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        String description = jsonNode.get("description").asText();
        Long subscriberId = jsonNode.get("subscriberId").asLong();
        return UserActivatedEvent.builder()
                .id(id)
                .nickname(nickname)
                .email(email)
                .eventDate(eventDate)
                .description(description)
                .subscriberId(subscriberId)
                .build();
    }
}
