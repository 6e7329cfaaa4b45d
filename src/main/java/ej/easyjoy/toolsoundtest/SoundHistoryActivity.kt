/*
 * Screen that wraps the activity_sound_history layout in the module layout, titles it with the
 * noise history string and wires the title bar's back button to finish.
 */
package ej.easyjoy.toolsoundtest

import android.os.Bundle
import android.view.LayoutInflater

import ej.easyjoy.noisechecker.cn.R

class SoundHistoryActivity: BaseModuleActivity() {
    /**
     * As a class member, this lookup is used inside the class ahead of the same-named top-level
     * extension.
     */
    private val custom_titleBar: CustomTitleBar get() = findViewById(R.id.custom_titleBar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_sound_history, null)
        setModuleContentView(view)
        val string = getString(R.string.item_noise_history)
        setModuleTitle(string)
        custom_titleBar.setLeftButtonOnclickListener { finish() }
        custom_titleBar.setLeftButtonResource(R.drawable.back_icon)
    }
}
