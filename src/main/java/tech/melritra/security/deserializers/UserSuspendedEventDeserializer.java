/*
 * Builds a UserSuspendedEvent from a JSON tree, reading the shared event fields plus an integer
 * duration; it accepts the object UserSuspendedEventSerializer writes.
 */
package tech.melritra.security.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserSuspendedEvent;

public class UserSuspendedEventDeserializer extends JsonDeserializer<UserSuspendedEvent> {
    @Override
    public UserSuspendedEvent deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);
        Long id = jsonNode.get("id").asLong();
        String nickname = jsonNode.get("nickname").asText();
        String email = jsonNode.get("email").asText();
        OffsetDateTime eventDate = OffsetDateTime.parse(jsonNode.get("eventDate").asText(), DateTimeFormatter.ISO_DATE_TIME);
        String description = jsonNode.get("description").asText();
        // Going through asText lets duration arrive either as the number 30 or the string "30",
        // and both parse to 30; text like "3.5" throws NumberFormatException, and a missing key
        // throws NullPointerException. A number beyond the int range, such as 3000000000, also
        // throws NumberFormatException.
        Integer duration = Integer.parseInt(jsonNode.get("duration").asText());
        Long subscriberId = jsonNode.get("subscriberId").asLong();
        return UserSuspendedEvent.builder()
                .id(id)
                .nickname(nickname)
                .email(email)
                .eventDate(eventDate)
                .duration(duration)
                .description(description)
                .subscriberId(subscriberId)
                .build();
    }
}
