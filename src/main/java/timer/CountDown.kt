package timer

/** A countdown with onTick/onFinish, as the platform's timer gives it. */
typealias CountDown = android.os.CountDownTimer
