package com.renbevex.bubbles.mms;

public class CMCCIAPListener{
	private CMCCIAPHandler handler;
	private CMCCIAPManager manager;
	private final String tag = "CMCCIAPListener";
	public CMCCIAPListener(CMCCIAPHandler handler, CMCCIAPManager manager) {
		super();
		this.handler = handler;
		this.manager = manager;
	}	
}
