/*
 * Reads a JSON object as a tree and builds a UserDisabledEvent from its id, nickname, email,
 * eventDate, description and subscriberId fields.
 */
package tech.melritra.security.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserDisabledEvent;

public class UserDisabledEventDeserializer extends JsonDeserializer<UserDisabledEvent> {
    @Override
    public UserDisabledEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
        // asLong converts a numeric node or numeric text; a non-numeric value such as "abc" yields
        // 0 instead of failing, while a missing key throws NullPointerException.
        Long id = jsonNode.get("id").asLong();
        String nickname = jsonNode.get("nickname").asText();
        String email = jsonNode.get("email").asText();
        OffsetDateTime eventDate = OffsetDateTime.parse(jsonNode.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        // A JSON null description comes back as the text "null", not as a Java null.
        String description = jsonNode.get("description").asText();
        Long subscriberId = jsonNode.get("subscriberId").asLong();
        return UserDisabledEvent.builder()
                .id(id)
                .nickname(nickname)
                .email(email)
                .eventDate(eventDate)
                .description(description)
                .subscriberId(subscriberId)
                .build();
    }
}
