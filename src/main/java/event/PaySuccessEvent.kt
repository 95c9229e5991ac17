package event

/** The payment SDK reports the order paid. */
class PaySuccessEvent
