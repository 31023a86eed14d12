/*
 * Names eight kinds of user event as constants, in declaration order.
 */
package tech.melritra.security.enums;

public enum EventType {
    CREATION,
    MODIFICATION,
    SUSPENSION,
    ACTIVATION,
    DESACTIVATION,
    SUCCES_LOGIN,
    ECHEC_LOGIN,
    RECUPERATION_COMPTE
}
