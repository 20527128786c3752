/*
 * Holds one floating-window scene: a nullable Long id, a name, create and update timestamps, and
 * the scene model itself. SceneConverter is a greenDAO PropertyConverter that turns a
 * FloatingSceneBean into a fastjson string for storage and parses such a string back on load. The
 * stored text is whatever fastjson writes for that class.
 */
package com.norbetro.floatingwindow.bean;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 悬浮窗场景 配置
 */

public class FloatingSceneConfig {
    /**
     * Boxed, so it can be null, unlike the two long timestamps, which default to 0.
     */
    private Long id;
    private String name;
    private long updateTimestamp;
    private long createTimestamp;
    private FloatingSceneBean sceneModel;
    
    public FloatingSceneConfig(Long id, String name, long updateTimestamp, long createTimestamp, FloatingSceneBean sceneModel) {
        this.id = id;
        this.name = name;
        this.updateTimestamp = updateTimestamp;
        this.createTimestamp = createTimestamp;
        this.sceneModel = sceneModel;
    }
    
    public FloatingSceneConfig() {
    }
    
    public Long getId() {
        return this.id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public long getUpdateTimestamp() {
        return this.updateTimestamp;
    }
    
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
    
    public FloatingSceneBean getSceneModel() {
        return this.sceneModel;
    }
    
    public void setSceneModel(FloatingSceneBean sceneModel) {
        this.sceneModel = sceneModel;
    }
    
    public long getCreateTimestamp() {
        return this.createTimestamp;
    }
    
    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }
    
    /**
     * The two methods are inverses over one class: the string read back is parsed into the same
     * FloatingSceneBean type that was written. A round trip keeps only what fastjson serializes
     * from it.
     */
    public static class SceneConverter implements PropertyConverter<FloatingSceneBean, String> {
        
        @Override
        public FloatingSceneBean convertToEntityProperty(String databaseValue) {
            return JSON.parseObject(databaseValue, FloatingSceneBean.class);
        }
        
        @Override
        public String convertToDatabaseValue(FloatingSceneBean entityProperty) {
            return JSON.toJSONString(entityProperty);
        }
    }
}
