/*
 * Wraps another sequence in a lazy iterator that reads at most one source element ahead and caches
 * it behind a three-valued state.
 */
package app.sequence

import java.util.NoSuchElementException

// Yields elements only until the first one that fails the predicate.
class FilteringSequence<T>(private val sequence: Sequence<T>, private val predicate: (T) -> Boolean) :
    Sequence<T> {
    override fun iterator(): Iterator<T> {
        return  object :Iterator<T>{
            val iterator = sequence.iterator()
            private var nextItem: T? =null

            /**
             * -1 means not yet computed, 1 means nextItem holds a ready element, and 0 means
             * finished; 0 is never reset.
             */
            private var state:Int =-1

            private  fun calculateNext(){
                if (iterator.hasNext()){
                    val next = iterator.next()
                    // A rejected element is consumed and dropped. For 1, 2, 5, 3 with predicate it
                    // < 4, the output is 1, 2, and 3 is never read.
                    if (predicate(next)){
                        state = 1
                        nextItem = next
                        return
                    }
                }
                state =0
            }

            override fun hasNext(): Boolean {
                if (state == -1){
                    calculateNext()
                }
                return state ==1
            }

            override fun next(): T {
                if (state == -1){
                    calculateNext()
                }
                if (state ==0) throw NoSuchElementException()
                val result =nextItem
                nextItem = null
                state = -1
                return result as T
            }

        }
    }
}
