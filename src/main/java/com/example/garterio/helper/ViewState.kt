package com.example.garterio.helper

/**
 * Base for UI states: an optional value plus an optional message.
 */
sealed class ViewState<out T>(
    @JvmField val value: T?,
    @JvmField val message: String?
) {

    // Bit 1 of mask drops the given value; the message is always left empty
    constructor(mask: Int, value: T?) : this(if ((mask and 1) != 0) null else value, null)

    /**
     * Callers pass the mask as status_code or as message (an Int here, not the text of the
     * base class); bit 1 of either drops the value. Mask 2 leaves bit 1 clear, so the value is
     * kept.
     */
    class Success<out T> @JvmOverloads constructor(
        data: T?,
        status_code: Int = 2,
        message: Int = 2
    ) : ViewState<T>(status_code or message, data) {

        /**
         * The mask-first form, Success(2, data). Passing a mask with bit 1 set drops the value,
         * giving an empty success.
         */
        constructor(status_code: Int, data: T?) : this(data, status_code)

        // Null both for a null payload and for an empty success, whose mask had bit 1 set.
        val data: T? get() = value
    }

    /**
     * An error with only a message has a null value. Callers name the text message, error,
     * errorMsg, errorMessage or dest (the last a file path); whichever is given becomes
     * [message], also read as [details].
     */
    class Error @JvmOverloads constructor(
        message: String? = null,
        exception: Throwable? = null,
        error: String? = null,
        errorMsg: String? = null,
        errorMessage: String? = null,
        dest: String? = null
    ) : ViewState<Nothing>(null, message ?: error ?: errorMsg ?: errorMessage ?: dest) {

        /** The value-first form, Error(null, message); an error carries no value. */
        constructor(value: Nothing?, message: String?) : this(message)

        /**
         * Another name for [message]. It is null when none of the five texts was given.
         */
        val details: String? get() = message

        /**
         * Callers print it without a null check, so an error given no exception carries one made
         * from its message.
         */
        val exception: Throwable = exception ?: Exception(this.message)
    }

    // Mask 3 has bit 1 set, so a loading state carries no value and no message.
    class Loading : ViewState<Nothing>(3, null)
}
