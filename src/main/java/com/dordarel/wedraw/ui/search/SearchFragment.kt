/*
 * Inflates the search layout and, once the view exists, relabels the search button and attaches a
 * click listener whose body is empty.
 */
package com.dordarel.wedraw.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentSearchBinding
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.viewBinding

@AndroidEntryPoint(Fragment::class)
class SearchFragment() : Hilt_SearchFragment(R.layout.fragment_search) {

    private val binding by viewBinding(FragmentSearchBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.searchBtn.text = "seeearch"
        binding.searchBtn.setOnClickListener {
        }
    }

}
