package tech.melritra.security.events;

import lombok.Builder;
import lombok.Value;

import java.time.OffsetDateTime;

/**
 * A user account was activated; written by UserActivatedEventSerializer and read by
 * UserActivatedEventDeserializer.
 */
@Value
@Builder
public class UserActivatedEvent {
    Long id;
    String nickname;
    String email;
    OffsetDateTime eventDate;
    String description;
    Long subscriberId;
}
