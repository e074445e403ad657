package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.raldario.AirGo.databinding.GamesAndCardsSoonDialogBinding

/**
 * Tells the user games and cards are coming soon; a tap anywhere closes it.
 */
class GamesAndCardsSoonDialog(
    context: Context
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GamesAndCardsSoonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rootLayout.setOnClickListener {
            this.dismiss()
        }
    }
}
