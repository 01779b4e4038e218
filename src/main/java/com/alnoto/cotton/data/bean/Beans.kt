package com.alnoto.cotton.data.bean

class AdInfoBean

class BannerBean

class VideoListBean

/** The settings JSON: its pages. */
class SettingMdule {
    var pages: List<pagesModule> = emptyList()

    class pagesModule {
        var type: String? = null
        var id: Int? = null
        var title: String? = null
        var component: Component? = null
    }
}

/** A page's content: its items. */
class Component {
    var items: List<Item> = emptyList()
}

/** One entry of a page: its name and how many cells a row has (styles.cells). */
class Item {
    var type: String? = null
    var name: String? = null
    var styles = Styles()

    class Styles {
        var cells = 0
    }
}
