/*
 * Defines four status constants for users, in declaration order.
 */
package tech.melritra.security.enums;

public enum UserStatus {
    NON_ACTIVE,
    ACTIVE,
    DESACTIVE,
    SUSPENDU
}
