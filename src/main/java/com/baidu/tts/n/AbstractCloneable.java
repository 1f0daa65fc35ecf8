/*
 * Gives subclasses copy() through Object.clone(), which makes a shallow field-by-field copy; a
 * subclass must also implement Cloneable, otherwise copy() prints the error and returns null.
 */
package com.baidu.tts.n;

/**
 * 抽象的可复制对象 通过实现{@link Copyable}接口来获得复制能力
 *
 */
public abstract class AbstractCloneable<T> implements Copyable<T> {

    /**
     * 调用Object类提供的克隆机制，实现对象的复制操作
     *
     * @return 克隆对象，如果克隆失败，返回null
     */
    @SuppressWarnings("unchecked")
    public T copy() {
        // 需要注意的是，调用该方法的对象类必须实现Cloneable接口
        try {
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
