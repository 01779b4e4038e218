package unnamed

/** A result whose value may be missing. */
class NullableResult<T>(val value: T?)
