/*
 * Groups a country-code label and a phone-number field, inflated from a binding, into one
 * LinearLayout. The constructor picks the container background from the radiusType attribute.
 * setMask attaches a PhoneMaskWatcher that formats the number field. saveAndClear copies the typed
 * number into phoneNumber before emptying the field.
 */
package com.evtetra.sdk.ui.custom_views.edit_text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evtetra.sdk.R
import evtetra.binding.PhoneNumberInputBinding as PhoneNumberBinding
import app.util2.PhoneMaskWatcher

class VKPhoneNumberEditText : LinearLayout {
    private var textWatcher: PhoneMaskWatcher? = null

    enum class RadiusType {
        ALL_RADIUS, BOTTOM_RADIUS
    }

    private val binding = PhoneNumberBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var mask  = ""

    fun setMask(mask: String) {
        // An empty mask, or the mask already set, keeps the current watcher. Otherwise the old
        // watcher is removed first, so only one mask formatter edits the field.
        if (mask.isEmpty() || this.mask == mask) return
        this.mask = mask
        textWatcher?.let {
            phoneNumberEditText.removeTextChangedListener(it)
        }
        textWatcher = PhoneMaskWatcher(mask)
        phoneNumberEditText.addTextChangedListener(textWatcher)
    }

    fun setCountryAndPhone(countryCode: String, phoneNumber: String) {
        counterCodeEditText.setText(countryCode)
        binding.etPhoneNumber.setText(phoneNumber)
        // The number field is disabled after it is filled, so the number shown can't be edited.
        binding.etPhoneNumber.isEnabled = false
    }

    var phoneNumber: String = ""
        private set

    /**
     * phoneNumber keeps the text from before the clear and stays empty until this runs.
     */
    fun saveAndClear() {
        phoneNumber = binding.etPhoneNumber.text.toString()
        phoneNumberEditText.setText("")
    }

    val counterCodeEditText: TextView
        get() = binding.tvCountryCode

    val phoneNumberEditText: EditText
        get() = binding.etPhoneNumber

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VKPhoneNumberEditText)

        // radiusType is stored as an enum ordinal and defaults to BOTTOM_RADIUS. For example, 0
        // selects ALL_RADIUS and the fully rounded grey background.
        when (RadiusType.values()[typedArray.getInt(
            R.styleable.VKPhoneNumberEditText_radiusType,
            RadiusType.BOTTOM_RADIUS.ordinal
        )].toString()) {
            RadiusType.ALL_RADIUS.name -> {
                binding.phoneNumberContainer.setBackgroundResource(R.drawable.vk_bg_grey_radius)
            }
            RadiusType.BOTTOM_RADIUS.name -> {
                binding.phoneNumberContainer.setBackgroundResource(R.drawable.vk_bg_bottom_radius_fill_grey_input)
            }
        }
        typedArray.recycle()
    }

}
