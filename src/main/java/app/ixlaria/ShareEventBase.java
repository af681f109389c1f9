package app.ixlaria;

/**
 * Abstract ShareEvent subtype that adds no members of its own.
 */
public abstract class ShareEventBase extends ShareEvent {}
