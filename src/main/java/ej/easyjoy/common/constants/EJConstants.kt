/*
 * Holds intent extra key strings and numeric application ids as compile-time constants for the
 * common package.
 */
package ej.easyjoy.common.constants

object EJConstants {
    const val INTENT_EJ_APPLICATION_ID_KEY = "ej_application_id_key"
    const val INTENT_MAIN_COLOR_KEY = "main_color_key"

    const val INTENT_AMUSEMENT_PAGE_INDEX_KEY = "amusement_page_index_key"

    object EJApplicationId {
        const val TOOLSBOX = 1
    }
}
