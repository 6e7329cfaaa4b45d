package ej.easyjoy.toolsoundtest.account

import billing.Pay
import ej.easyjoy.toolsoundtest.vo.Goods

/** Turns the billing catalogue into the goods the VIP screen lists. */
object CatalogGoods {

    /** The VIP subscriptions of [catalog], in catalogue order. */
    fun vipGoods(catalog: List<Pay.Sku>): List<Goods> =
        catalog.filter { it.type == "subscription" && it.id == "vipsub" }.map {
            Goods(it.id, it.name, it.note, it.icon, it.price, it.originalPrice, it.desc)
        }
}
