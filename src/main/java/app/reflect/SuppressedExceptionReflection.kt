/*
 * Looks up the public Throwable.addSuppressed(Throwable) method once, through reflection, when the
 * companion is first initialized. The result is exposed as addSuppressedMethod, which stays null
 * if no such overload is found.
 */
package app.reflect

import java.lang.reflect.Method

abstract class SuppressedExceptionReflection {

    companion object {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            var found: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    // An arity other than one yields null here, so only a method with exactly one
                    // Throwable parameter matches. The loop stops at the first match.
                    if ((if (parameterTypes.size == 1) parameterTypes[0] else null) == Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }
            addSuppressedMethod = found

            // getSuppressed is looked up as well, but the result is not kept.
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
