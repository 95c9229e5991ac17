package app.util

object ThreadTransformers {

    /**
     * 为上游统一指定调度器的Transformer.
     */
    fun <T> getTransformer(): e6.h0_2<T, T> {
        // Builds a new transformer on each call. The element type T passes through unchanged.
        return e6.h0_2<T, T> { upstream ->
            upstream
                .G5(h7.b_2.d())
                .Y3(h6.a_2.c())
        }
    }
}
