/*
 * Builds a table indexed by EventType ordinal that gives each listed event a fixed case number
 * from 1 to 12, so a switch can branch on that number; slots not assigned stay 0. Each entry is
 * set in its own try block, so a constant missing at run time raises NoSuchFieldError, leaves only
 * its own slot at 0, and the rest still fill.
 */
package xml.util;

import nl.adaptivity.xmlutil.EventType;

/**
 *  Ordinal lookup tables for switches over EventType and ParserState.
 *  The ParserState table is built but not kept.
 */
public abstract class EventTypeSwitchMap {
	/**
	 * For example, the START_ELEMENT slot holds 2 and the END_DOCUMENT slot holds 11, whatever
	 * ordinals those constants have.
	 */
	public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

	static {
		int[] eventTypes = new int[EventType.values().length];
		try {
			eventTypes[EventType.ENTITY_REF.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.START_ELEMENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.END_ELEMENT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.START_DOCUMENT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.ATTRIBUTE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.IGNORABLE_WHITESPACE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.COMMENT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.TEXT.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.CDSECT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.DOCDECL.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.END_DOCUMENT.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			eventTypes[EventType.PROCESSING_INSTRUCTION.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$nl$adaptivity$xmlutil$EventType = eventTypes;
		// Index i gets value i + 1 for indices 0 to 5; each write after the first is skipped only
		// if reading BEFORE_START throws NoSuchFieldError.
		int[] states = new int[ParserState.values().length];
		try {
			states[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ParserState state = ParserState.BEFORE_START;
			states[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ParserState state = ParserState.BEFORE_START;
			states[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ParserState state = ParserState.BEFORE_START;
			states[3] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			ParserState state = ParserState.BEFORE_START;
			states[4] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			ParserState state = ParserState.BEFORE_START;
			states[5] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
