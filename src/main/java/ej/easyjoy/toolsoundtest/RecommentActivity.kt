/*
 * Screen with a back button and a vertical list of recommendations that RecommendProvider returns
 * for this app's package name.
 */
package ej.easyjoy.toolsoundtest

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import ej.easyjoy.common.a.RecommendAdapter
import ej.easyjoy.common.a.RecommendProvider
import ej.easyjoy.noisechecker.cn.a.RecommentBinding

class RecommentActivity : BaseActivity() {

    lateinit var binding: RecommentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closing the activity returns to whatever screen launched it.
        binding.backButton.setOnClickListener {
            finish()
        }
        val adapter = RecommendAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setItemResource(2131099831)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The activity's own package name selects which recommendations are loaded, and they are
        // filled in once the adapter is attached.
        adapter.setItems(RecommendProvider.recommend(packageName))
    }

}
