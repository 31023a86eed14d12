/*
 * Rebuilds a UserCreatedEvent from JSON by reading the object as a tree and copying six fields by
 * name into the event builder.
 */
package tech.melritra.security.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserCreatedEvent;

public class UserCreatedEventDeserializer extends JsonDeserializer<UserCreatedEvent> {
    @Override
    public UserCreatedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
        Long id = jsonNode.get("id").asLong();
        String nickname = jsonNode.get("nickname").asText();
        String email = jsonNode.get("email").asText();
        // OffsetDateTime needs an offset in the text, such as +02:00 or the Z the serializer
        // writes for UTC; a value without one throws DateTimeParseException.
        OffsetDateTime eventDate = OffsetDateTime.parse(jsonNode.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        // asText on the JSON boolean true gives "true", which valueOf maps to TRUE; any text other
        // than a case-insensitive "true" becomes FALSE.
        Boolean admin = Boolean.valueOf(jsonNode.get("admin").asText());
        Long subscriberId = jsonNode.get("subscriberId").asLong();
        return UserCreatedEvent.builder()
                .id(id)
                .nickname(nickname)
                .email(email)
                .eventDate(eventDate)
                .admin(admin)
                .subscriberId(subscriberId)
                .build();
    }
}
