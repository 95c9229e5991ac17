package event

/** The payment SDK ended without a clear result (cancelled, still processing). */
class PayResultEvent
