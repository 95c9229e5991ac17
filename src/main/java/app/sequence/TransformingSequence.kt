/*
 * Lazily maps each source element with its zero-based position, much like mapIndexed; hasNext
 * defers entirely to the source.
 */
package app.sequence

class TransformingSequence <T,R>(private val sequence:Sequence<T>,private val transformer:(Int,T)->R) : Sequence<R>{
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {

            private var index =0
            private val iterator = sequence.iterator()
            override fun next(): R {
                // The counter advances before the source is read, so it moves even if
                // iterator.next throws.
                val currentIndex = index++
                // the index wrapped around past Int.MAX_VALUE
                if (currentIndex < 0) throw ArithmeticException("Index overflow.")
                return transformer(currentIndex,iterator.next())
            }

            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }
        }
    }

}
