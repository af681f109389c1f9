package app.db.schema;

import app.cash.sqldelight.db.SqlPreparedStatement;

import kotlin.jvm.functions.Function1;

/**
 * One SQL statement. Bind values by index, then execute or query, then close it.
 */
public interface Statement extends SqlPreparedStatement {

    /**
     * 执行语句
     */
    long execute();

    Object query(Function1 mapper);

    /**
     * 绑定对应字段
     *
     * @param index 索引
     * @param value 字段值
     */
    void bindLong(int index, Long value);

    /**
     * 绑定对应字段
     *
     * @param index 索引
     * @param value 字段值
     */
    void bindString(int index, String value);


    /**
     * 关闭资源
     */
    void close();

}
