/*
 * Shows a dialog for editing a calibration offset kept as a float under "calibration_num_1". The
 * stored value is split into a sign, held by a toggle button, and a magnitude, shown in the text
 * field. On confirm the two are combined again and range-checked. The result is stored only if it
 * lies within -20 to 20, and only then does the dialog close. Like the location dialog, the window
 * is transparent and 7/8 of the screen wide.
 */
package ej.easyjoy.toolsoundtest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.FragmentNoiseCalibrationLayoutBinding

import kotlin.math.abs

class NoiseCalibrationFragment : DialogFragment() {

    lateinit var binding: FragmentNoiseCalibrationLayoutBinding

    /**
     * Holds the unsigned magnitude while editing and becomes the signed value only inside the
     * confirm handler.
     */
    private var calibrationNum = 0f

    // 1 for a positive offset, -1 for a negative one
    private var calibrationSign = 1f

    /**
     * Both drawable ids stay 0 until onViewCreated assigns them, and the toggle click reads them
     * from there.
     */
    private var addImageResource = 0

    private var reduceImageResource = 0

    /**
     * Only calls super, so nothing extra happens before the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the default dialog background, and onStart repeats this.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentNoiseCalibrationLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog!!.let {
            val window = it.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowParams = window.attributes
            val wm = requireActivity().windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // Dialog takes 7/8 of the screen width
            windowParams.width = dm.widthPixels * 7 / 8
            // For example, a 720-pixel-wide screen gives 720*7/8 = 630 pixels.
            window.attributes = windowParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calibrationNum = DataShare.getFloatValue("calibration_num_1")
        // A stored -3.5 gives sign -1 and the field shows "3.5". A stored 0 counts as positive.
        if (calibrationNum < 0f) {
            calibrationSign = -1f
        } else {
            calibrationSign = 1f
        }
        calibrationNum = abs(calibrationNum)
        binding.apply {
            // Float.toString always shows a decimal point, so a whole value such as 5 appears as
            // "5.0".
            numView.setText(calibrationNum.toString())
            cancelButton.setOnClickListener {
                this@NoiseCalibrationFragment.dismiss()
            }
            confirmButton.setOnClickListener {
                // An empty field counts as 0. Unparseable text shows a toast and returns without
                // saving or closing.
                calibrationNum = if (TextUtils.isEmpty(numView.text.toString())) {
                    0f
                } else {
                    numView.text.toString().toFloatOrNull() ?: run {
                        Toast.makeText(requireContext(), "\u8303\u56f4\u4e3a\u6b63\u8d1f20", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                // The sign applies to whatever is typed. With sign -1, typing "12" gives -12,
                // while typing "-5" gives +5.
                calibrationNum *= calibrationSign
                // The bounds are inclusive: -20 and 20 are saved, but 20.5 is rejected with a
                // toast and the dialog stays open. The next confirm reparses the field, so the
                // sign is not applied twice.
                if (calibrationNum < -20 || calibrationNum > 20) {
                    Toast.makeText(requireContext(), "\u8303\u56f4\u4e3a\u6b63\u8d1f20", Toast.LENGTH_SHORT).show()
                } else {
                    DataShare.putFloatValue("calibration_num_1", calibrationNum)
                    this@NoiseCalibrationFragment.dismiss()
                }
            }

            addImageResource = R.drawable.noise_value_add_image_1
            reduceImageResource = R.drawable.noise_value_reduce_image_1
            // The starting icon matches the sign taken from the stored value.
            if (calibrationSign < 0f) {
                valueChangeView.setBackgroundResource(R.drawable.noise_value_reduce_image_1)
            } else {
                valueChangeView.setBackgroundResource(R.drawable.noise_value_add_image_1)
            }
            // Tapping flips only the sign and its icon. The field text is left as it is until
            // confirm.
            valueChangeView.setOnClickListener {
                if (calibrationSign < 0f) {
                    calibrationSign = 1f
                    valueChangeView.setBackgroundResource(addImageResource)
                } else {
                    calibrationSign = -1f
                    valueChangeView.setBackgroundResource(reduceImageResource)
                }
            }
        }
    }
}
