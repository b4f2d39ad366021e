package io.realm;

/** Stand-in for Realm's case setting of text conditions. */
public enum Case {
    INSENSITIVE
}
