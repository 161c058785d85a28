package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 魔术传送的接收人
public class Re_MagicTarget {
}
