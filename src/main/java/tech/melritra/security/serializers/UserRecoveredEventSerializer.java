/*
 * Writes a UserDisabledEvent to JSON using the same six keys and formats as
 * UserDisabledEventSerializer, and UserRecoveredEventDeserializer reads this shape back into a
 * UserDisabledEvent.
 */
package tech.melritra.security.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserDisabledEvent;

public class UserRecoveredEventSerializer extends JsonSerializer<UserDisabledEvent> {
    @Override
    public void serialize(UserDisabledEvent event, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        jsonGenerator.writeStartObject();
        // The id and subscriberId are written as JSON numbers, which the deserializer's asLong
        // reads back unchanged.
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeStringField("nickname", event.getNickname());
        jsonGenerator.writeStringField("email", event.getEmail());
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        jsonGenerator.writeStringField("description", event.getDescription());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        // This closes the object opened at the start; both calls are needed for the generator to
        // emit balanced braces.
        jsonGenerator.writeEndObject();
    }
}
