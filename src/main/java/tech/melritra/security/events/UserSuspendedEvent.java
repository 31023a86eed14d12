package tech.melritra.security.events;

import lombok.Builder;
import lombok.Value;

import java.time.OffsetDateTime;

/**
 * A user account was suspended for a whole-number duration; written by
 * UserSuspendedEventSerializer and read by UserSuspendedEventDeserializer.
 */
@Value
@Builder
public class UserSuspendedEvent {
    Long id;
    String nickname;
    String email;
    OffsetDateTime eventDate;
    Integer duration;
    String description;
    Long subscriberId;
}
