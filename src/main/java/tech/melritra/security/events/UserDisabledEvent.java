package tech.melritra.security.events;

import lombok.Builder;
import lombok.Value;

import java.time.OffsetDateTime;

/**
 * A user account was disabled; written by UserDisabledEventSerializer and read by
 * UserDisabledEventDeserializer. A recovered account is carried in this class too, by
 * UserRecoveredEventSerializer and UserRecoveredEventDeserializer.
 */
@Value
@Builder
public class UserDisabledEvent {
    Long id;
    String nickname;
    String email;
    OffsetDateTime eventDate;
    String description;
    Long subscriberId;
}
