/*
 * Writes a UserCreatedEvent as a JSON object with the same keys UserCreatedEventDeserializer
 * reads, including a boolean admin flag.
 */
package tech.melritra.security.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.format.DateTimeFormatter;

import tech.melritra.security.events.UserCreatedEvent;

public class UserCreatedEventSerializer extends JsonSerializer<UserCreatedEvent> {
    @Override
    public void serialize(UserCreatedEvent event, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Fields are written in this order, but the deserializer looks each one up by name, so
        // order carries no meaning when read back.
        jsonGenerator.writeStartObject();
        jsonGenerator.writeNumberField("id", event.getId());
        jsonGenerator.writeStringField("nickname", event.getNickname());
        jsonGenerator.writeStringField("email", event.getEmail());
        jsonGenerator.writeStringField("eventDate", event.getEventDate().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        // admin goes out as JSON true or false; the deserializer reads it back through asText and
        // Boolean.valueOf.
        jsonGenerator.writeBooleanField("admin", event.isAdmin());
        jsonGenerator.writeNumberField("subscriberId", event.getSubscriberId());
        jsonGenerator.writeEndObject();
    }
}
