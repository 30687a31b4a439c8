/*
 * Splits the character sequence in zza.zza into consecutive pieces separated by the delimiter
 * strings in zza.zzb.zza, and yields each piece as a zzuic built from a start index and the index
 * just before the delimiter. The iterator is lazy: zzb == -1 makes hasNext or next run zza(),
 * which stores the piece in zze and sets zzb to 1, or to 0 once zzd has gone negative. zzc holds
 * where the next piece starts and zzd where the next delimiter search begins.
 */
package com.google.android.gms.internal

class zzuik : Iterator<zzuic> {
    lateinit var zza: zzuil
    @JvmField var zzb = 0
    @JvmField var zzc = 0
    @JvmField var zzd = 0
    @JvmField var zze: zzuic? = null

    // Computes the range up to the next delimiter found at or after zzd, or up to the end of the input.
    fun zza() {
        // A negative zzd means the final piece was already produced, so the iterator reports that
        // it is exhausted.
        if (zzd < 0) {
            zzb = 0
            zze = null
            return
        }

        val sequence = zza
        val input = sequence.zza
        // Once the search position is past the end, the remainder from zzc to the last character
        // becomes the final piece, and zzd = -1 ends iteration on the following call.
        if (zzd > input.length) {
            zze = zzuic(zzc, input.length - 1)
            zzd = -1
        } else {
            val delimiters = sequence.zzb.zza
            val startIndex = zzd
            var found: zzufg? = null
            if (delimiters.size == 1) {
                val delimiter = delimiters.single() as String
                val index = zzuix.zzd(input, delimiter, startIndex)
                // Only a non-negative index from the single-delimiter search counts as a match.
                if (index >= 0) {
                    found = zzufg(index, delimiter)
                }
            } else {
                val indices = zzuic(if (startIndex < 0) 0 else startIndex, input.length)
                val isString = input is String
                var index = indices.zzb
                val last = indices.`zzc$1`
                val step = if (indices.zzd) 1 else 0
                // The scan runs only when step is 1 and index is not beyond last; with step 0
                // neither test holds, so no delimiter is found.
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        // First delimiter that occurs at the current index.
                        var delimiter: String? = null
                        // Candidates are tried in list order, so when several match at the same
                        // index the earlier one wins, while a lower index always wins over list
                        // order.
                        for (candidate in delimiters) {
                            candidate as String
                            val matches =
                                if (isString) {
                                    candidate.regionMatches(0, input as String, index, candidate.length)
                                } else {
                                    zzuix.zzh(candidate, input, index, candidate.length)
                                }
                            if (matches) {
                                delimiter = candidate
                                break
                            }
                        }
                        if (delimiter != null) {
                            found = zzufg(index, delimiter)
                            break
                        }
                        if (index == last) {
                            break
                        }
                        index += step
                    }
                }
            }

            // Reduces the match to its start index and the delimiter's length.
            val match = if (found != null) zzufg(found.zza, (found.zzb as String).length) else null
            if (match == null) {
                zze = zzuic(zzc, input.length - 1)
                zzd = -1
            } else {
                val matchStart = (match.zza as Number).toInt()
                val matchLength = (match.zzb as Number).toInt()
                zze = if (matchStart <= Int.MIN_VALUE) zzuic.zzc else zzuic(zzc, matchStart - 1)
                zzc = matchStart + matchLength
                // Example: a two-character delimiter at 4 ends the piece at 3 and sets zzc = zzd =
                // 6; an empty delimiter at 4 gives zzc = 4 but zzd = 5, so the next search cannot
                // match the same spot again.
                zzd = zzc + (if (matchLength == 0) 1 else 0)
            }
        }
        zzb = 1
    }

    override fun hasNext(): Boolean {
        if (zzb == -1) {
            zza()
        }
        return zzb == 1
    }

    override fun next(): zzuic {
        if (zzb == -1) {
            zza()
        }
        // A state of 0 means no pieces remain, so next() throws as the Iterator contract requires.
        if (zzb == 0) throw NoSuchElementException()
        val result = zze as zzuic
        zze = null
        // Resetting zzb to -1 makes the following hasNext or next compute the next piece.
        zzb = -1
        return result
    }
}
