/*
 * Registers the SRB_CMP receipt channel with the framework. It sets connection defaults, the
 * bank's names and version identifiers, the three receipt service classes and the property config
 * class. No batch or detail sequence-ID creators are registered.
 */
package kd.ebg.receipt.banks.srb.cmp;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.srb.cmp.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.srb.cmp.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class SrbCmpMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    public SrbCmpMetaDataImpl() {
    }

    @Override
    public void baseConfigInit() {
        //设置通讯协议
        setExchangeProtocol("TCP");
        //超时时长
        setTimeOut(3);
        //编码格式
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("上饶银行", "", "", new Object[0]));
        // "SRB_CMP" is the same key that CommConfig's annotation binds to and that the download
        // handler passes when building its local storage folder, so all three must change
        // together.
        setBankVersionID("SRB_CMP");
        setBankShortName("SRB");
        setBankVersionName(ResManager.loadKDString("上饶银行现金管理平台", "", "", new Object[0]));
        setDescription(ResManager.loadKDString("上饶银行", "", "", new Object[0]));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("上饶银行", "", "", new Object[0])));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // The fetch-list handler serves tasks in PROCESSING state and the download handler serves
        // tasks in DOWNLOADING state, so each task step is matched by exactly one of these two.
        return Lists.newArrayList(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchListImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // Both sequence-ID lists are returned empty, so this channel contributes no batch or
        // detail sequence-ID creators.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

}
