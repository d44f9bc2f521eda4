package j6

import com.inmobi.media.I9
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * This is an implementation of observable property delegate.
 * [beforeChange] is called before property is changed. If result is false, change is rejected.
 * [afterChange] is called after value is changed.
 *
 * [value] is a field containing stored value of property.
 * @param initialValue value assigned when delegate is created
 * @property value is a field containing stored value of property.
 */
abstract class a_2(initialValue: I9) : ReadWriteProperty<Any?, Any?> {

    /**
     * Stored as Any?, so although the initial value must be an I9, setValue may later store a
     * value of any type.
     */
    private var value: Any? = initialValue

    open fun beforeChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ): Boolean = true

    abstract fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    )

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?
    ) {
        // The old value is read before the veto check so both hooks see the same previous value.
        val oldValue = this.value
        // A rejected change returns here: nothing is stored and afterChange is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        // Stored before afterChange runs, so getValue inside the hook already returns the new
        // value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
