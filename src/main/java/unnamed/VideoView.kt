/*
 * Declares four result callbacks, for ads, banners and two video lists, each receiving a
 * NullableResult whose value may be null.
 */
package unnamed

import com.alnoto.cotton.data.bean.AdInfoBean
import com.alnoto.cotton.data.bean.BannerBean
import com.alnoto.cotton.data.bean.VideoListBean

/** What a video screen gets back from PlayerRepository. */
interface VideoView {
    fun onGetAdsResult(result: NullableResult<List<AdInfoBean>>)
    fun onGetBannersResult(result: NullableResult<BannerBean>)
    fun onGetVideosResult(result: NullableResult<VideoListBean>)
    fun onGetVideosResult2(result: NullableResult<VideoListBean>)
}
