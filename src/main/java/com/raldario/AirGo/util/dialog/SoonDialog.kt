package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.raldario.AirGo.databinding.SoonDialogBinding

/**
 * Tells the user the service is coming soon; the button closes it.
 */
class SoonDialog(
    context: Context
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SoonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btDialogYes.setOnClickListener {
            this.dismiss()
        }
    }
}
