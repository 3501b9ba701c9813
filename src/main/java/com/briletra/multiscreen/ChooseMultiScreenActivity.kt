package com.briletra.multiscreen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.briletra.player.databinding.ActivityChooseMultiScreenBinding

/**
 * Offers the five multi-screen layouts. The chosen one opens MultiScreenActivity, which reads it
 * from the "choice" extra (1 to 5) and saves it once a channel is picked.
 */
class ChooseMultiScreenActivity : AppCompatActivity() {
    lateinit var binding: ActivityChooseMultiScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseMultiScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnMulti1.setOnClickListener { choose(1) }
        binding.btnMulti2.setOnClickListener { choose(2) }
        binding.btnMulti3.setOnClickListener { choose(3) }
        binding.btnMulti4.setOnClickListener { choose(4) }
        binding.btnMulti5.setOnClickListener { choose(5) }
    }

    private fun choose(layout: Int) {
        val intent = Intent(this, MultiScreenActivity::class.java)
        intent.putExtra("choice", layout)
        startActivity(intent)
    }
}
