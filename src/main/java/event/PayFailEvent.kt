package event

/** The payment SDK reports the payment failed or was not made. */
class PayFailEvent
