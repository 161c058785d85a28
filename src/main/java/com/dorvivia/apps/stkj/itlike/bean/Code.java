package com.dorvivia.apps.stkj.itlike.bean;

// 验证码
public class Code {
}
