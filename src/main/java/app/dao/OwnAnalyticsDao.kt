/*
 * Stores analytics events in a local table, reads every stored row back as one list and deletes
 * chosen rows by id. A caller can read the list, then pass the ids it has finished with to the
 * delete method.
 */
package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries
import app.database.OwnAnalyticsEntity

/**
 * OwnAnalytics数据访问对象 - 使用SQLDelight框架
 * 封装OwnAnalyticsEntity表的数据库操作
 */
class OwnAnalyticsDao(database: AppDatabase) {

    private val queries: AppQueries = database.ownAnalyticsQueries

    /**
     * 查询事件上报内容
     *
     * @return OwnAnalyticsEntity列表
     */
    fun getOwnAnalytics(): List<OwnAnalyticsEntity> {
        return queries.selectOwnAnalytics().executeAsList()
    }

    /**
     * 根据ID列表删除记录
     *
     * @param ids 要删除的记录ID列表
     */
    fun deleteOwnAnalytics(ids: ArrayList<Long>) {
        // An empty id list returns before the query, so no delete statement runs for zero ids.
        if (ids.isEmpty()) return

        queries.deleteWithIds(ids)
    }

    /**
     * 插入OwnAnalyticsEntity实体
     *
     * @param ownAnalyticsEntity 要插入的实体，包含完整数据
     */
    fun insertOwnAnalytics(ownAnalyticsEntity: OwnAnalyticsEntity) {
        // Maps the entity's camelCase properties onto the query's snake_case parameters one to
        // one; no row id is passed.
        queries.insertOwnAnalytics(
            string_id = ownAnalyticsEntity.stringId,
            user_id = ownAnalyticsEntity.userId,
            status = ownAnalyticsEntity.status,
            created_time = ownAnalyticsEntity.createdTime,
            updated_time = ownAnalyticsEntity.updatedTime,
            event_name = ownAnalyticsEntity.eventName,
            event_params = ownAnalyticsEntity.eventParams,
            session_id = ownAnalyticsEntity.sessionId,
            device_id = ownAnalyticsEntity.deviceId,
            app_version = ownAnalyticsEntity.appVersion,
            sync_status = ownAnalyticsEntity.syncStatus,
            sync_time = ownAnalyticsEntity.syncTime
        )
    }
}
