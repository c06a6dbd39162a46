package libjava.componentes.tabela;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import libjava.estruturas.ordenacao.Ordem;

/**
 * Modelo de uma Tabela sobre arrays de dados e de títulos
 */
public class ModeloSimples extends DefaultTableModel {

  public ModeloSimples(Object[][] p_Dados, Object[] p_Titulos) {
    super(p_Dados, p_Titulos);
  }

  /**
   * Ordena as linhas pela coluna do duplo clique no header da tabela
   * @param p_Tabela
   */
  public void fnAdicionaTratamentoBtColuna(Tabela p_Tabela) {
    // Start 0 means every row takes part in the sort, and no listener is told of it.
    new OrdenacaoColuna(p_Tabela, 0, null) {
      @Override
      @SuppressWarnings({ "rawtypes", "unchecked" })
      void fnReordena(Ordem p_Ordem) {
        // The row references are copied first; reading from getDataVector while writing into it
        // would lose rows.
        Vector<Vector> l_Linhas = new Vector<Vector>(getDataVector());
        for (int i = 0; i < p_Ordem.fnQtd(); i++)
          getDataVector().set(i, l_Linhas.get(p_Ordem.fnPos(i)));
        fireTableDataChanged();
      }
    };
  }
}
