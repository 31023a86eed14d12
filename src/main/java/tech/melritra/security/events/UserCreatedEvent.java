package tech.melritra.security.events;

import lombok.Builder;
import lombok.Value;

import java.time.OffsetDateTime;

/**
 * A user account was created; written by UserCreatedEventSerializer and read by
 * UserCreatedEventDeserializer.
 */
@Value
@Builder
public class UserCreatedEvent {
    Long id;
    String nickname;
    String email;
    OffsetDateTime eventDate;
    boolean admin;
    Long subscriberId;
}
