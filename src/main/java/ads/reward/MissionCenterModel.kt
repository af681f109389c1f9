/*
 * Holds the mission center screen state as an immutable value, with hand-written copy, equals,
 * hashCode and toString like those of a data class. Updates go through copy, which has no
 * missionList parameter, so every copy carries the mission list over unchanged. equals compares
 * all seven stored fields. hashCode and toString also include fixed premiumProgress and showRules
 * values that are not stored.
 */
package ads.reward

import com.cloud.sophon.android.models.results.UserTasksResult

class MissionCenterModel(
    val isOperationLoading: Boolean,
    val isLoading: Boolean,
    val missionList: List<Any?>,
    val currentAdTaskType: Int,
    val list: List<UserTasksResult>,
    val enableList: Boolean,
    val showDialog: Boolean
) {

    /**
     * Each parameter defaults to the current value, so copy(isLoading = false) changes only that
     * flag and keeps the other fields.
     */
    fun copy(
        isOperationLoading: Boolean = this.isOperationLoading,
        isLoading: Boolean = this.isLoading,
        currentAdTaskType: Int = this.currentAdTaskType,
        list: List<UserTasksResult> = this.list,
        enableList: Boolean = this.enableList,
        showDialog: Boolean = this.showDialog
    ): MissionCenterModel = MissionCenterModel(
        isOperationLoading,
        isLoading,
        missionList,
        currentAdTaskType,
        list,
        enableList,
        showDialog
    )

    /**
     * Compares fields one at a time and stops at the first difference. Lists are compared with
     * their own equals, so two models holding equal but distinct list instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MissionCenterModel) {
            return false
        }
        if (isOperationLoading != other.isOperationLoading) {
            return false
        }
        if (isLoading != other.isLoading) {
            return false
        }
        if (missionList != other.missionList) {
            return false
        }
        if (currentAdTaskType != other.currentAdTaskType) {
            return false
        }
        if (list != other.list) {
            return false
        }
        if (enableList != other.enableList) {
            return false
        }
        return showDialog == other.showDialog
    }

    /**
     * Equal models always give equal hashes, because every field compared in equals is hashed and
     * the fixed terms are the same for all instances.
     */
    override fun hashCode(): Int {
        // The fixed premiumProgress (0) and showRules (false) still take part in the hash
        var result = (isOperationLoading.hashCode() * 31 + isLoading.hashCode()) * 961
        result = missionList.hashCode() + result
        // 1237 is the hash Java's Boolean gives for false, which is how the constant showRules
        // enters the result.
        result = result * 31 + 1237
        result = result * 31 + currentAdTaskType
        result = result * 31 + list.hashCode()
        result = result * 31 + enableList.hashCode()
        result = result * 31 + showDialog.hashCode()
        return result
    }

    /**
     * Prints premiumProgress=0 and showRules=false among the stored fields, in the same order the
     * hash uses.
     */
    override fun toString(): String {
        val builder = StringBuilder("MissionCenterModel(isOperationLoading=").append(isOperationLoading).append(", isLoading=").append(isLoading)
            .append(", premiumProgress=0, missionList=")
        builder.append(missionList).append(", showRules=false, currentAdTaskType=")
            .append(currentAdTaskType).append(", list=").append(list).append(", enableList=")
            .append(enableList).append(", showDialog=")
        return builder.append(showDialog).append(")").toString()
    }
}
