/*
 * Extends RongCloud's default input extension. The plugin list is the default one for the
 * conversation type with a MagicImgPlugin appended.
 */
package com.dorvivia.apps.stkj.itlike.rongcloud.Module;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 会话输入区的扩展：默认的插件之后加上魔术图片
 */
public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        // Appended last, so the magic image entry comes after the default plugins.
        pluginModules.add(new MagicImgPlugin());
        return pluginModules;
    }
}
