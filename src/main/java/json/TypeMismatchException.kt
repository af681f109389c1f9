package json

/** A value that is not of the type that its reader expects. */
class TypeMismatchException : Exception()
