/*
 * Supplies the pages of a ViewPager, one per drawable id in imagesLogo. instantiateItem inflates a
 * page, adds it to the container itself and returns the page view as the page key. That is why
 * isViewFromObject compares the view with that key, and why destroyItem casts the key back to a
 * View to remove it.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.voucher

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.raldario.AirGo.databinding.OperatorImageLayoutBinding

/**
 * One page per operator logo; the page order is the order of imagesLogo.
 */
class ViewPagerAdapter(
    private val context: Context,
    private val imagesLogo: Array<Int>
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = OperatorImageLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        binding.operatorImgView.setImageResource(imagesLogo[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return imagesLogo.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
