/*
 * Holds one inspection's type, date, number and comments; each field defaults to null.
 */
package org.dalrovio.myla311.ui.adapter

data class ScheduleInspectionModel(
    var inspectionType: String? = null,
    var inspectionDate: String? = null,
    var inspectionNumber: String? = null,
    var inspectionComments: String? = null
) {


}
